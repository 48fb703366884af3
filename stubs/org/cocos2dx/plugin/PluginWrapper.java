// Stand-in for the Cocos2d-x plug-in framework (not served): it keeps the game's view and runs
// plug-in results on that view's GL queue; no plug-in here needs the context.
package org.cocos2dx.plugin;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class PluginWrapper {
	private static GLSurfaceView sGLSurfaceView;

	public static void init(Context context) {
	}

	public static void setGLSurfaceView(GLSurfaceView value) {
		sGLSurfaceView = value;
	}

	public static void runOnGLThread(Runnable runnable) {
		sGLSurfaceView.queueEvent(runnable);
	}
}
