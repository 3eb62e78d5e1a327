/*
 * Stand-in for the Cocos2d-x engine's activity (outside code): a plain Activity; the engine and its
 * renderer are not rebuilt here.
 */
package org.cocos2dx.lib;

import android.app.Activity;

/**
 * This class has no members, unlike the Cocos2d-x activity, whose onCreate loads the native
 * libraries and sets up a Cocos2dxGLSurfaceView with its renderer.
 */
public class Cocos2dxActivity extends Activity {
}
