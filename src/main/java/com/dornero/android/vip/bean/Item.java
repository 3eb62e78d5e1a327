/*
 * A serializable privilege entry whose type field is a bit set, read through FLAG_IS_SHOW and
 * FLAG_IS_SALE.
 */
package com.dornero.android.vip.bean;

import com.s1.lib.internal.BaseBean;

import java.io.Serializable;

public class Item extends BaseBean implements Serializable {
    
    private static final long serialVersionUID = 13546521454L;
    
    /**
     * 是否展现
     */
    public static final int FLAG_IS_SHOW = 1;

    /**
     * Can be sold
     */
    public static final int FLAG_IS_SALE = 2;
    
    public String id = "";
    public String name = "";
    public String descrip = "";
    public int count;
    public int usedCount;
    public boolean isLimit;
    /**
     * Both flags may be set at once; for example, type 3 makes isShow and isSale both true.
     */
    public int type;
    
    private boolean isSale(){
         return (type & FLAG_IS_SALE) != 0;
    }

    public final boolean isShow(){
         return (type & FLAG_IS_SHOW) != 0;
    }    
    
}
