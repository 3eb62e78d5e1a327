/*
 * Stand-in for the SDK core's asset resource loader (com.s1.lib, outside code): drawables from
 * assets <dir>/<category>/<file>, strings from the named XML files under <dir>.
 */
package com.s1.lib.internal;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Xml;

import com.s1.lib.util.Logger;

import org.xmlpull.v1.XmlPullParser;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResourceLoader {
    private static final String TAG = "ResourceLoader";
    private final Context context;
    private final List<String> drawableDirs = new ArrayList<String>();
    private final List<String> stringFiles = new ArrayList<String>();
    private final Map<String, String> strings = new HashMap<String, String>();

    public ResourceLoader(Context context) {
        this.context = context;
    }

    public void addDirectory(String dir, String[] categories) {
        for (String category : categories) {
            drawableDirs.add(dir + "/" + category);
        }
    }

    public void addFiles(String dir, String category, String[] files) {
        for (String file : files) {
            stringFiles.add(dir + "/" + file);
        }
    }

    /** Reads every `<string name="...">` of the string files. */
    public void load() {
        for (String file : stringFiles) {
            try (InputStream in = context.getAssets().open(file)) {
                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(in, "UTF-8");
                for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                    if (event == XmlPullParser.START_TAG && "string".equals(parser.getName())) {
                        String name = parser.getAttributeValue(null, "name");
                        strings.put(name, parser.nextText());
                    }
                }
            } catch (Exception e) {
                Logger.error(TAG, file + ": " + e.getMessage());
            }
        }
    }

    /** The first drawable of that name among the directories, or null. */
    public Drawable getDrawable(String filename) {
        for (String dir : drawableDirs) {
            try (InputStream in = context.getAssets().open(dir + "/" + filename)) {
                return Drawable.createFromStream(in, filename);
            } catch (IOException e) {
                // not in this directory
            }
        }
        return null;
    }

    public String getString(String name) {
        return strings.get(name);
    }
}
