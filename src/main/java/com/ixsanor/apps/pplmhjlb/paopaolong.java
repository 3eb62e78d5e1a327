/*
 * Hosts a Cocos2d-x bubble game and bridges its native library to the Skynet platform SDK and to
 * StatService analytics through static methods that all act on one saved activity reference, ctx.
 * onCreate sets ctx, checks the package name, starts Skynet, builds a device ID, starts analytics
 * and takes a screen wake lock. Purchases, the exit dialog, the redeem view and every analytics
 * event are posted to the UI thread with runOnUiThread; purchase results come back through two
 * native methods. The analytics methods share the account and level kept by register, login and
 * upgrade calls, so events sent before those calls carry empty values.
 */
package com.ixsanor.apps.pplmhjlb;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.dornero.android.Skynet;
import com.dornero.android.SkynetSettings;
import com.dornero.android.SkynetUser;
import com.tencent.stat.MtaSDkException;
import com.tencent.stat.StatService;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.UUID;

import org.cocos2dx.lib.Cocos2dxActivity;

public class paopaolong extends Cocos2dxActivity {

    static {
        // The static initializer runs when the class loads, so the native library is present
        // before onCreate or any native method such as setPurchaseSucceeded can run.
        System.loadLibrary("paopaojingling");
    }
	
	/**
	 * Set in onCreate; every static method dereferences it, so none of them may be called before
	 * the activity has been created.
	 */
	static Activity ctx;
	
	/**
	 * Holds 1 for sound on, -1 for off and 0 for unknown; it stays 0 until Skynet reports that its
	 * initialization has completed.
	 */
	private static int g_sound_open = 0;
	/**
	 * Every event method checks this flag and sends nothing when startup failed or threw.
	 */
	private static boolean     g_initMTA = false;
    /**
     * Stays null until onCreate runs initDeviceID; getDeviceID returns whatever is held at that
     * moment.
     */
    private static String        m_DeviceID = null;			// 设备ID
    private static ContentResolver m_ContentResolver = null;
    /**
     * While false, debugPrintf prints nothing, and init_MTA_SDK receives this value.
     */
    private static boolean   g_isDebug = false;

    // 平台接入相关
	private String g_package_name = "paopaojingling";
	private String g_app_key = "YOUR_APP_KEY";
	private String g_app_serect = "YOUR_APP_SECRET";
    /**
     * The purchase runnable reads this field when it runs, not when it is posted, so it sends the
     * most recent product ID.
     */
    static String  g_productId = "";
    
    //MTA相关
    private static String m_MTA_account = "";
    /**
     * Nothing in this class assigns it again, so every event sends world "0".
     */
    private static String m_MTA_world = "0";
    private static String m_MTA_level = "";
    
    /**
     * These l_ fields keep the most recent arguments of each reporting method; each is written on
     * the caller's thread before the event is posted.
     */
    static String l_pay_sence = "";
    static String l_pay_cost = "";
    static String l_pay_add_money = "";
    static String l_pay_money = "";
    
    static String l_shop_type = "";
    static String l_shop_item_id = "";
    static String l_shop_item_num = "";
    static String l_shop_cost_money = "";
    
    static String l_Consume_sence = "";
    static String l_Consume_item_num = "";
    
    static String l_Raid_type = "";
    static String l_Raid_level_id = "";
    static String l_Raid_result = "";
    
    static String l_Task_task_id = "";
    
    static String l_Event_event_id = "";
    
    static String l_EventOne_event_id = "";
    static String l_EventOne_var = "";
    static String l_EventOne_var_value = "";
    
    static String l_EventTwo_event_id = "";
    static String l_EventTwo_var1 = "";
    static String l_EventTwo_var1_value = "";
    static String l_EventTwo_var2 = "";
    static String l_EventTwo_var2_value = "";
    
	/**
	 * Null whenever no lock is held, which lets enablePowerSetting tell whether it must create
	 * one.
	 */
	PowerManager.WakeLock m_WakeLock = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// ctx must be set before initSDK, because initSDK passes ctx to Skynet.initialize.
		ctx = this;
		initSDK();
		initDeviceID();
		init_MTA_SDK(g_isDebug);
		// onResume calls this again right after onCreate; the null check inside keeps that second
		// call from taking a second lock.
		enablePowerSetting();
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		// Each lifecycle change is passed to both SDKs so that they can track the time spent in
		// the foreground.
		Skynet.onResume(this);
		StatService.onResume(this);
		enablePowerSetting();
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
		Skynet.onPause(this);
		StatService.onPause(this);
		// Releases the lock so the screen may turn off while the game is in the background;
		// onResume takes it again.
		disablePowerSetting();
	}

    @Override
	public void onDestroy() 
	{
		super.onDestroy();
		disablePowerSetting();
	}

	public void initSDK() {
		// When the running package name differs from the expected one, the activity finishes and
		// the process exits before any SDK starts.
		if(!this.getPackageName().equals("com.ixsanor.apps.pplmhjlb"))
		{
			finish();
			System.exit(0);
		}
		debugPrintf("initSDK");
        // The final true argument is passed straight to Skynet; sound status is known only after
        // onSdkInitializeCompleted fires.
        Skynet.initialize(
            ctx,
            new SkynetSettings(g_app_key, g_app_serect),
            new Skynet.SkynetInterface(){
                public void onUserLoggedIn(SkynetUser user) {
                    
                }

                @Override
                public void onSdkInitializeCompleted() {
                	// 1: 开启, 2: 关闭, 其他: 未知
                	switch (Skynet.getSoundStatus()) {
                    case 2:
                    	g_sound_open = -1;
                        break;
                    case 1:
                    	g_sound_open = 1;
                        break;
                    default:
                    	g_sound_open = 0;
                    	break;
                    }
                }
            },true
        );
		
	}
	
	/**
	 * Finishes the activity and then ends the whole process, so nothing runs after this call.
	 */
	public static void forceExitGame()
	{
		debugPrintf("forceExitGame");    	
        ctx.finish();
        System.exit(0);
	}
	
	public static void onExitGame()
	{    
		debugPrintf("onExitGame");
    	// The exit dialog needs the UI thread; the process ends only on confirmation, and a cancel
    	// leaves the game running.
    	ctx.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Skynet.showExit(ctx, new Skynet.ExitCallback() {
					public void onExitConfirmed() 
					{
				        ctx.finish();
				        System.exit(0);
					}
					public void onExitCanceled() {	    	}
				});    		
			}
		});
	}
	
	public static boolean getOperaterVersion()
	{    
		boolean ret = Skynet.isOperaterVersion();
		debugPrintf("getOperaterVersion:" + ret);
		return ret;
	}
	
	public static int getSoundStatus()
	{    
		debugPrintf("getSoundStatus:" + g_sound_open);
		return g_sound_open;
	}
	
	public static void purchaseProduct(String pId)
	{    
		debugPrintf("purchaseProduct");
		g_productId = pId;
    	// Returns at once; the result comes back later through the callback, which forwards it to
    	// native code.
    	ctx.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Skynet.purchaseProduct(ctx, g_productId,
						new Skynet.PurchaseCallback(){    						
							@Override
    						public void onPurchaseSucceeded(String productIdentifier) {
    							// Both outcomes are passed on with the product identifier that the
    							// SDK reports.
    							setPurchaseSucceeded(productIdentifier);
    						}

    						@Override
    						public void onPurchaseFailed(String productIdentifier, String error) {
    							setPurchaseFailed(productIdentifier, error);
    						}
    					});    			
			}
		});
	}

	public static boolean isProductPurchased(String pId)
	{    
		debugPrintf("isProductPurchased");
		// Unlike the purchase flow, this runs on the caller's thread and returns the SDK's answer
		// directly.
		return Skynet.isProductPurchased(pId);
	}

	public static void showRedeemView()
	{    
		debugPrintf("showRedeemView");
    	ctx.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Both listener methods are empty, so a redeem result produces no effect in this
				// class.
				Skynet.showRedeemView(ctx, new Skynet.RedeemListener(){

					@Override
					public void onRedeemSucceed( String productIdentifier) {
						
					}

					@Override
					public void onRedeemFail( String error) {

					}
				});   			
			}
		});
	}

	public static void getGivensListForProduct()
	{    
		debugPrintf("getGivensListForProduct");
    	ctx.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Skynet.getGivensListForProduct( new Skynet.SkynetCallBack(){

					@Override
					public void onFailed( String msg) {
						
					}

					@Override
					public void onSucceeded( String data) {
						
					}
				}); 			
			}
		});
	}
	
	/**
	 * This is an instance method, unlike the other SDK wrappers, so it needs an activity reference
	 * rather than the static ctx.
	 */
	public void getGivensForProduct(String pid)
	{
		Skynet.getGivensForProduct(pid);
	}
	
    /**
     * Implemented in the native library loaded above; the purchase callbacks call these to report
     * results.
     */
    public static native void setPurchaseSucceeded( String productIdentifier);
    public static native void setPurchaseFailed( String productIdentifier, String error);
    
    
    //以下为扩展部分
    
    private static void debugPrintf(String info)
    {
        if(g_isDebug == true)
        {
        	System.out.println(info);
        }
    }
    
    //检查网络
    public static boolean isNetworkConnected()
    {
    	if(ctx != null)
        {
			//获得网络状态管理器
			ConnectivityManager mConnectivityManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
			//获取当前活动网络
			NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
			// With no active network, or when ctx is still null, the method returns false.
			if (mNetworkInfo != null)
			{
				if(mNetworkInfo.isAvailable())
				{
					debugPrintf("isNetworkConnected:true");
				}
				else
				{
					debugPrintf("isNetworkConnected:false");
				}
	        	//判断当前网络是否可用
	        	return mNetworkInfo.isAvailable();
			}
        }
        
		debugPrintf("isNetworkConnected:false");
		return false;
    }
    
    // 判断sim卡是否插入
    public static boolean hasSimCard()
    {
    	boolean ret = false;
    	if(ctx != null)
        {
    		TelephonyManager tm = (TelephonyManager) ctx.getSystemService(TELEPHONY_SERVICE);
           
    		// Only SIM_STATE_READY counts; an absent, locked or unknown SIM gives false.
    		if(tm.getSimState() == TelephonyManager.SIM_STATE_READY)
    		{
    			ret = true;
    		}
        }
    	
    	debugPrintf("hasSimCard:" + ret);
    	
    	return ret;
    }
   
	// 初始化DEVICEID，由ANDROID_ID和IMEI号的哈希值组成UUID
    @SuppressLint("NewApi")
	private void initDeviceID() 
	{
		TelephonyManager tm = (TelephonyManager) getBaseContext().getSystemService(Context.TELEPHONY_SERVICE);
		// Concatenating with "" turns a null ID into the text "null", so hashCode is never called
		// on null.
		String tmDevice = "" + tm.getDeviceId();
		String androidId = "" + Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		// Each int hash is widened to a long with sign extension; a hash of -1, for example, fills
		// that half of the UUID with ffffffffffffffff.
		UUID deviceUuid = new UUID(androidId.hashCode(), tmDevice.hashCode());
		m_DeviceID = deviceUuid.toString();
	}

	@SuppressLint("Wakelock")
	public void enablePowerSetting() {
		if (m_WakeLock == null) {
			// SCREEN_BRIGHT_WAKE_LOCK keeps the screen on at full brightness while the lock is
			// held.
			m_WakeLock = ((PowerManager) this.getSystemService(POWER_SERVICE)).newWakeLock(
					PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "bubbleWake");
			m_WakeLock.acquire();
		}
	}
	public void disablePowerSetting() {
		if (m_WakeLock != null) {
			// The field is reset only after a release, so onPause followed by onDestroy finds null
			// and does nothing the second time.
			if (m_WakeLock.isHeld()) {
				m_WakeLock.release();
				m_WakeLock = null;
			}
		}
	}	
    
    //返回DEVICEID
    public static String getDeviceID()
    {
 	   debugPrintf("getDeviceID:" + m_DeviceID);
 	   return m_DeviceID; 	   
    }
    
    //读取文件
    public static String getFileData(String pFileName)
    {
    	debugPrintf("getFileData:" + pFileName);
 	   
        InputStream inputStream = null;  
        InputStreamReader inputReader = null;  
        BufferedReader bufferReader = null;  
        // When the file cannot be opened or read, the caught exception leaves this buffer empty or
        // partly filled, and that text is returned.
        StringBuffer strBuffer = new StringBuffer(); 
        try {  
        	inputStream = new FileInputStream(pFileName);
        	inputReader = new InputStreamReader(inputStream);  
            bufferReader = new BufferedReader(inputReader);  
            String line;  
            while ((line = bufferReader.readLine()) != null) 
            {  
            	debugPrintf("getFileData:line->" + line);  
            	// readLine strips line breaks and none are appended, so a file holding "a", a
            	// newline and "b" returns "ab".
            	strBuffer.append(line);               
            } 
        } catch (IOException e) {  
    		debugPrintf("getFileData:" + e.getMessage()); 
        }
        finally
        {
        	try {  
        		// The streams are closed inside one try, so if an earlier close throws, the later
        		// ones are skipped.
        		if (inputStream != null) inputStream.close(); 
        		if (inputReader != null) inputReader.close();
        		if (bufferReader != null) bufferReader.close();				
			} catch (IOException e) {
			
			}
        }
        
        return strBuffer.toString();
    }
	
    //得到运营商的类型
   public static int getOperatorsType() 
   {
	 //运营商类型（1、移动。2、联通。3、电信）
	   int ret = 0;  
       // Returns 0 when there is no subscriber ID or its prefix matches none of the four listed.
       TelephonyManager telManager =(TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);  
       String imsi = telManager.getSubscriberId();  
       if (imsi != null) {  
           //中国移动  
           if (imsi.startsWith("46000")||imsi.startsWith("46002")) {  
               ret = 1;  
           }  
           //中国联通  
           else if (imsi.startsWith("46001")) {  
               ret = 2;  
           }  
           //中国电信  
           else if (imsi.startsWith("46003")) {  
               ret = 3;  
           }  
       }  
       debugPrintf("onMTARegister:" + ret);
       
       return ret;  
   }
   
    //计算MD5并转为十六进制字符串，末尾附加 "cyun"
    public final static String MD5(byte[] pBytes)
    { 
        String ret = "";
        char hexDigits[]={'0','1','2','3','4','5','6','7','8','9','a','b','c','d','e','f'};  
        try 
        {  
            MessageDigest md = MessageDigest.getInstance("MD5");  
            md.update(pBytes);  
            // Produces 16 bytes, which become exactly 32 hex characters.
            byte tmp[] = md.digest();          // MD5 的计算结果是一个 128 位的长整数，  
	                                            // 用字节表示就是 16 个字节  
	    	char str[] = new char[16 * 2];   // 每个字节用 16 进制表示的话，使用两个字符，  
	                                            // 所以表示成 16 进制需要 32 个字符  
	    	int k = 0;                                // 表示转换结果中对应的字符位置  
            for (int i = 0; i < 16; i++) 
            {   // 从第一个字节开始，对 MD5 的每一个字节  
	        	// 转换成 16 进制字符的转换  
	        	byte byte0 = tmp[i];                 // 取第 i 个字节  
	        	// The byte is widened to an int first; for byte -91 (0xA5), -91 >>> 4 & 0xf gives
	        	// 10, which is 'a', and -91 & 0xf gives 5, which is '5'.
	        	str[k++] = hexDigits[byte0 >>> 4 & 0xf];  // 取字节中高 4 位的数字转换  
	        	str[k++] = hexDigits[byte0 & 0xf];            // 取字节中低 4 位的数字转换  
            }   
            ret = new String(str); 
            // The result is 32 hex characters followed by the 4-character suffix, 36 in all.
            ret = ret + "cyun";
        }
        catch (Exception e) 
        {  
        	e.printStackTrace();  
        }
        
        // If the digest fails, the empty string from above is returned.
        return ret;
    }
    
    //获取数字签名
    public static String getSign()
    {
    	String ret = "";
    	byte[] sign = null;
		// Looks through all installed packages for this app's package and keeps only its first
		// signature.
		List<PackageInfo> apps = ctx.getPackageManager().getInstalledPackages(PackageManager.GET_SIGNATURES);
		Iterator<PackageInfo> iter = apps.iterator();
		while(iter.hasNext()) {
			PackageInfo packageinfo = iter.next();
			if(packageinfo.packageName.equals("com.ixsanor.apps.pplmhjlb"))			
			{
				sign = packageinfo.signatures[0].toByteArray();				
				break;
			}
		}
		
		// When the package is not found, the method returns an empty string instead of a hash.
		if(sign != null)
		{
			ret = MD5(sign);    		
		}
		
 	   debugPrintf("getSign:" + ret);
 	   
 	   return ret; 	   
    } 
    
    
    //MTA相关函数    
    public void init_MTA_SDK(boolean is_debug)
    {
		try { 
		     // A thrown MtaSDkException leaves g_initMTA false, and every tracking call is then
		     // skipped.
		     g_initMTA = StatService.startStatService(this, 
		     "YOUR_MTA_APP_KEY", "2.0.0"); 
		} catch (MtaSDkException e) {
		  e.printStackTrace();
		 }
		
        if(g_initMTA)
        {
            StatService.trackCustomEvent(this, "onCreate", "");
        }
    }
    
    public static void onMTARegister(String uid)
    {    
        debugPrintf("onMTARegister:" + uid);
        // The account is kept so that logout, upgrade, payment and the other events can send it
        // later.
        m_MTA_account = uid;
        ctx.runOnUiThread(new Runnable() {
			@Override
			public void run() {
		        Properties prop = new Properties();
		        // Properties rejects null values with a NullPointerException, so a null uid fails
		        // here on the UI thread.
		        prop.setProperty("uid", uid);
		        prop.setProperty("wid", m_MTA_world);
		        if(g_initMTA)
		        {
		            StatService.trackCustomKVEvent(ctx, "onGameRegister", prop);
		        }		
			}
		});
    }
    
    public static void onMTALogin(String uid, String ulv)
    {    
        debugPrintf("onMTALogin:" + uid);
        // Login sets both the account and the level that later events read from these fields.
        m_MTA_account = uid;
        m_MTA_level = ulv;
        ctx.runOnUiThread(new Runnable() {
			@Override
			public void run() {
		        Properties prop = new Properties();
		        prop.setProperty("uid", uid);
		        prop.setProperty("wid", m_MTA_world);
		        prop.setProperty("ulv", ulv);
		        prop.setProperty("xp", "0");
		        prop.setProperty("lvxp", "1000");
		        if(g_initMTA)
		        {
		            StatService.trackCustomKVEvent(ctx, "onGameLogin", prop);
		        }			
			}
		});
    }
    
    public static void onMTALogout()
    {    
        debugPrintf("onMTALogout");
        ctx.runOnUiThread(new Runnable() {
			@Override
			public void run() {
		        Properties prop = new Properties();
		        // Sends the account and level from the last register, login or upgrade call, which
		        // may still be empty strings.
		        prop.setProperty("uid", m_MTA_account);
		        prop.setProperty("wid", m_MTA_world);
		        prop.setProperty("ulv", m_MTA_level);
		        prop.setProperty("udu", "120");   
		        if(g_initMTA)
		        {
		            StatService.trackCustomKVEvent(ctx, "onGameLogout", prop);
		        }			
			}
		});
    }
    
    public static void onMTAUserUpgrade(String ulv)
    {    
        debugPrintf("onMTAUserUpgrade");
        // The new level is stored before the event is posted, so events posted afterwards report
        // it.
        m_MTA_level = ulv;
        ctx.runOnUiThread(new Runnable() {
			@Override
			public void run() {
		        Properties prop = new Properties();
		        prop.setProperty("uid", m_MTA_account);
		        prop.setProperty("wid", m_MTA_world);
		        prop.setProperty("ulv", ulv);
		        prop.setProperty("udu", "9650");  
		        prop.setProperty("xp", "0");
		        prop.setProperty("lvxp", "1000");
		        if(g_initMTA)
		        {
		            StatService.trackCustomKVEvent(ctx, "onGameUserUpgrade", prop);
		        }			
			}
		});
    }
    
    public static void onMTAPaySuccess(String pay_sence, String cost, String add_money, String money)
    {    
        debugPrintf("onMTAPaySuccess");
        l_pay_sence = pay_sence;
        l_pay_cost = cost;
        l_pay_add_money = add_money;
        l_pay_money = money;
        
        ctx.runOnUiThread(new Runnable() {
			@Override
			public void run() {
		        Properties prop = new Properties();
		        prop.setProperty("uid", m_MTA_account);
		        prop.setProperty("wid", m_MTA_world);
		        prop.setProperty("ulv", m_MTA_level);
		        // The arguments are captured by the runnable; the l_pay fields above play no part
		        // in what is sent.
		        prop.setProperty("scene", pay_sence);
		        prop.setProperty("amount", cost);
		        prop.setProperty("getgold", add_money);
		        prop.setProperty("holdgold", money);
		        if(g_initMTA)
		        {
		            StatService.trackCustomKVEvent(ctx, "onGameRecharge", prop);
		        }			
			}
		});
    }
    
    public static void onMTAShop(String type, String item_id, String item_num, String cost_money)
    {    
        debugPrintf("onMTAShop");
        l_shop_type = type;
        l_shop_item_id = item_id;
        l_shop_item_num = item_num;
        l_shop_cost_money = cost_money;
        
        ctx.runOnUiThread(new Runnable() {
			@Override
			public void run() {
	        Properties prop = new Properties();
	        prop.setProperty("uid", m_MTA_account);
	        prop.setProperty("wid", m_MTA_world);
	        prop.setProperty("ulv", m_MTA_level);
	        // The caller's values go out unchanged under the keys itemType, itemId, num and
	        // amount.
	        prop.setProperty("itemType", type);
	        prop.setProperty("itemId", item_id);
	        prop.setProperty("num", item_num);
	        prop.setProperty("amount", cost_money);
	        if(g_initMTA)
	        {
	            StatService.trackCustomKVEvent(ctx, "onGameShop", prop);
	        }		
			}
		});
    }
    
    public static void onMTAConsume(String used_sence, String item_num)
    {    
        debugPrintf("onMTAConsume");
        l_Consume_sence = used_sence;
        l_Consume_item_num = item_num;
        
        ctx.runOnUiThread(new Runnable() {
			@Override
			public void run() {
	        Properties prop = new Properties();
	        prop.setProperty("uid", m_MTA_account);
	        prop.setProperty("wid", m_MTA_world);
	        prop.setProperty("ulv", m_MTA_level);
	        // This event carries only the shared account fields plus the scene and the count.
	        prop.setProperty("scene", used_sence);
	        prop.setProperty("num", item_num);
	        if(g_initMTA)
	        {
	            StatService.trackCustomKVEvent(ctx, "onGameConsume", prop);
	        }			
			}
		});
    }
    
    public static void onMATRaidEnter(String level_type, String level_id, String result)
    {    
        debugPrintf("onMATRaidEnter");
        l_Raid_type = level_type;
        l_Raid_level_id = level_id;
        l_Raid_result = result;
        
        ctx.runOnUiThread(new Runnable() {
			@Override
			public void run() {
	        Properties prop = new Properties();
	        prop.setProperty("uid", m_MTA_account);
	        prop.setProperty("wid", m_MTA_world);
	        prop.setProperty("ulv", m_MTA_level);
	        // The level type, ID and result are sent under raidtype, raidid and status.
	        prop.setProperty("raidtype", level_type);
	        prop.setProperty("raidid", level_id);
	        prop.setProperty("status", result);
	        if(g_initMTA)
	        {
	            StatService.trackCustomKVEvent(ctx, "onGameRaid", prop);
	        }			
			}
		});
    }
    
    public static void onMTATaskComplete(String task_id)
    {    
        debugPrintf("onMTATaskComplete");
        l_Task_task_id = task_id;
        
        ctx.runOnUiThread(new Runnable() {
			@Override
			public void run() {
	        Properties prop = new Properties();
	        prop.setProperty("uid", m_MTA_account);
	        prop.setProperty("wid", m_MTA_world);
	        prop.setProperty("ulv", m_MTA_level);
	        // The task ID is sent under the key type, while udu and status are fixed at "200" and
	        // "1".
	        prop.setProperty("type", task_id);
	        prop.setProperty("udu", "200");
	        prop.setProperty("status", "1");
	        if(g_initMTA)
	        {
	            StatService.trackCustomKVEvent(ctx, "onGameTask", prop);
	        }			
			}
		});
    }
    
    public static void onMTAEvent(String event_id)
    {    
        debugPrintf("onMTAEvent");
        l_Event_event_id = event_id;
        
        ctx.runOnUiThread(new Runnable() {
			@Override
			public void run() {						
				if(g_initMTA)
				{
					// This event has no properties, only the caller's event ID.
					StatService.trackCustomEvent(ctx, event_id);	
				}		
			}
		});
    }
    
    public static void onMTAEventOne(String event_id, String var, String var_value)
    {    
        debugPrintf("onMTAEventOne");
        l_EventOne_event_id = event_id;
        l_EventOne_var = var;
        l_EventOne_var_value = var_value;
        
        ctx.runOnUiThread(new Runnable() {
			@Override
			public void run() {		
		        Properties prop = new Properties();
		        // The caller supplies both the key and the value, so the event holds exactly one
		        // property.
		        prop.setProperty(var, var_value);
				if(g_initMTA)
				{
					StatService.trackCustomKVEvent(ctx, event_id, prop);				
				}				
			}
		});
    }
    
    public static void onMTAEventTwo(String event_id, String var1, String var1_value,
    		String var2, String var2_value)
    {    
        debugPrintf("onMTAEventTwo");
        l_EventTwo_event_id = event_id;
        l_EventTwo_var1 = var1;
        l_EventTwo_var1_value = var1_value;
        l_EventTwo_var2 = var2;
        l_EventTwo_var2_value = var2_value;
        
        ctx.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				
		        Properties prop = new Properties();
		        // If var1 equals var2, the second setProperty overwrites the first and only
		        // var2_value is sent.
		        prop.setProperty(var1, var1_value);
		        prop.setProperty(var2, var2_value);
				if(g_initMTA)
				{
					StatService.trackCustomKVEvent(ctx, event_id, prop);				
				}
			}
		});
    }
}
