// Stand-in for the GL ES 1 device, on the test class path only: OpenGL cannot run under
// Robolectric. Every GL10 call returns a default (false, 0 or null), glGenTextures hands out
// distinct ids, and each draw call records the texture bound at the time.
package com.alsaren.lwpn_angrybirds;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

final class GLDeviceStandIn implements InvocationHandler {
	final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class }, this);
	final List<Integer> drawnTextures = new ArrayList<Integer>();
	private int boundTexture;
	private int lastTextureId;

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) {
		switch (method.getName()) {
			case "glGenTextures":
				for (int i = 0; i < (Integer) args[0]; i++) {
					if (args[1] instanceof IntBuffer) {
						((IntBuffer) args[1]).put(((IntBuffer) args[1]).position() + i, ++lastTextureId);
					} else {
						((int[]) args[1])[(Integer) args[2] + i] = ++lastTextureId;
					}
				}
				break;
			case "glBindTexture":
				boundTexture = (Integer) args[1];
				break;
			case "glDrawElements":
			case "glDrawArrays":
				drawnTextures.add(boundTexture);
				break;
		}
		if (method.getReturnType() == boolean.class) {
			return false;
		}
		if (method.getReturnType() == int.class) {
			return 0;
		}
		return null;
	}
}
