/*
 * Turns a JSON array of privilege groups into beans, each holding four item lists (everyDay,
 * function, levelup, open) filled from the matching keys of one JSON object. parseList builds one
 * bean per array element, and the private constructor runs the four section parsers. Each parser
 * turns the entries of the first element's "values" array into Item objects with Gson. As a side
 * effect, the items of each fully parsed section are also added to the shared VipDataManager
 * instance, so parsing changes global state and is not a pure conversion.
 */
package com.dornero.android.vip.bean;

import com.s1.google.gson.Gson;
import com.s1.lib.internal.BaseBean;
import com.dornero.android.vip.VipDataManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PrivilegeBean extends BaseBean {
    
    public List<Item> everyDay;
    public List<Item> open;
    public List<Item> levelup;
    public List<Item> function;

    /**
     * Returns an empty list, never null, when the text is not a JSON array or the array is empty;
     * malformed input is only logged.
     */
    public static List<PrivilegeBean> parseList(String jsonStr) {
        List<PrivilegeBean> list = new ArrayList<PrivilegeBean>();
        
        try {
            JSONArray array = new JSONArray(jsonStr);
            if (array != null && array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    // optJSONObject yields null for a non-object element, so that position still
                    // produces a bean whose four lists all stay null.
                    JSONObject object = array.optJSONObject(i);
                    PrivilegeBean bean = new PrivilegeBean(object);
                    list.add(bean);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
        return list;
    }
    
    /**
     * Sections are parsed in the order everyDay, function, levelup, open, which is also the order
     * their items reach VipDataManager. Each parser catches its own failures, so one bad section
     * leaves only its own field null.
     */
    private PrivilegeBean(JSONObject json) {
        if (json == null) {
            return;
        }
        
        parseEveryDay(json);
        parseFunction(json);
        parseLevelup(json);
        parseOpen(json);
    }

    /**
     * Reads only the first object in the "open" array. A missing key, a missing "values" array or
     * an entry Gson cannot map throws, and the exception is logged. An empty "values" array still
     * yields an empty list rather than null.
     */
    private void parseOpen(JSONObject json) {
        List<Item> list = new ArrayList<Item>();
        try {
            JSONArray array = json.getJSONArray("open");
            if (array != null && array.length() > 0) {
                JSONObject object = array.getJSONObject(0);
                JSONArray values = object.getJSONArray("values");
                if (values != null && values.length() > 0) {
                    for (int i = 0; i < values.length(); i++) {
                        // getString hands each entry over as text, which Gson then parses into an
                        // Item, so an entry that is not valid Item JSON aborts the whole section.
                        String item = values.getString(i);
                        
                        Gson gson = new Gson();
                        Item m = gson.fromJson(item, Item.class);
                        
                        list.add(m);
                    }
                }
                // Items are registered only once the whole section has parsed: if an entry fails,
                // none of the section stays in VipDataManager and the field remains null.
                for (Item m : list) {
                    VipDataManager.getInstance().add(m);
                }
                
                open = list;
            } else {
                if (open != null) {
                    open.clear();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Follows the same steps as parseOpen for the "levelup" key: only the first array element's
     * "values" are used, and the list is stored and registered only if every entry parses.
     */
    private void parseLevelup(JSONObject json) {
        List<Item> list = new ArrayList<Item>();
        try {
            JSONArray array = json.getJSONArray("levelup");
            if (array != null && array.length() > 0) {
                JSONObject object = array.getJSONObject(0);
                JSONArray values = object.getJSONArray("values");
                if (values != null && values.length() > 0) {
                    for (int i = 0; i < values.length(); i++) {
                        String item = values.getString(i);
                        
                        Gson gson = new Gson();
                        Item m = gson.fromJson(item, Item.class);
                        
                        list.add(m);
                    }
                }
                for (Item m : list) {
                    VipDataManager.getInstance().add(m);
                }
                
                levelup = list;
            } else {
                if (levelup != null) {
                    levelup.clear();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Follows the same steps as parseOpen for the "function" key; the exception handler also
     * covers Gson's runtime parse errors, not only JSONException.
     */
    private void parseFunction(JSONObject json) {
        List<Item> list = new ArrayList<Item>();
        try {
            JSONArray array = json.getJSONArray("function");
            if (array != null && array.length() > 0) {
                JSONObject object = array.getJSONObject(0);
                JSONArray values = object.getJSONArray("values");
                if (values != null && values.length() > 0) {
                    for (int i = 0; i < values.length(); i++) {
                        String item = values.getString(i);
                        
                        Gson gson = new Gson();
                        Item m = gson.fromJson(item, Item.class);
                        
                        list.add(m);
                    }
                }
                for (Item m : list) {
                    VipDataManager.getInstance().add(m);
                }
                
                function = list;
            } else {
                if (function != null) {
                    function.clear();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs first in the constructor, so everyDay items are the first to be registered in
     * VipDataManager; otherwise it follows the same steps as parseOpen for the "everyDay" key.
     */
    private void parseEveryDay(JSONObject json) {
        List<Item> list = new ArrayList<Item>();
        try {
            JSONArray array = json.getJSONArray("everyDay");
            if (array != null && array.length() > 0) {
                JSONObject object = array.getJSONObject(0);
                JSONArray values = object.getJSONArray("values");
                if (values != null && values.length() > 0) {
                    for (int i = 0; i < values.length(); i++) {
                        String item = values.getString(i);
                        
                        Gson gson = new Gson();
                        Item m = gson.fromJson(item, Item.class);
                        
                        list.add(m);
                    }
                }
                for (Item m : list) {
                    VipDataManager.getInstance().add(m);
                }
                
                everyDay = list;
            } else {
                if (everyDay != null) {
                    everyDay.clear();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
