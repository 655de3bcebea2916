// Stand-in for the EGL entry point, on the test class path only: the real one builds its EGL in
// native code, which cannot load under Robolectric (javax.* stays outside its sandbox). getEGL()
// hands out an EGL10 that answers every call with a default: false, 0 or null.
package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL;

public abstract class EGLContext {
	private static final EGL EGL_INSTANCE = (EGL) Proxy.newProxyInstance(EGL10.class.getClassLoader(),
			new Class<?>[] { EGL10.class }, (proxy, method, args) -> {
				if (method.getReturnType() == boolean.class) {
					return false;
				}
				if (method.getReturnType() == int.class) {
					return 0;
				}
				return null;
			});

	public static EGL getEGL() {
		return EGL_INSTANCE;
	}

	public abstract GL getGL();
}
