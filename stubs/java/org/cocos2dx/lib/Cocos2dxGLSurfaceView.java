// Stand-in for the Cocos2d-x engine's GL view (the engine is not rebuilt here): events run at once.
package org.cocos2dx.lib;

/**
 * queueEvent runs the event at once on the caller's thread, unlike Cocos2d-x, which queues it for
 * the GL thread.
 */
public class Cocos2dxGLSurfaceView {
	private static final Cocos2dxGLSurfaceView instance = new Cocos2dxGLSurfaceView();

	public static Cocos2dxGLSurfaceView getInstance() {
		return instance;
	}

	public void queueEvent(Runnable event) {
		event.run();
	}
}
