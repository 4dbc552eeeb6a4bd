/*
 * Bridges push callbacks to a Unity game object. connect() passes a launch Intent to
 * ElteNixPushManager.init, swapping in extras persisted by saveExtras when the Intent lacks "_k",
 * and returns a lazily created singleton. That singleton's listener parks each registration id,
 * error or push payload in a field. It forwards the value through UnitySendMessage once
 * setListenerName supplies a target name, and that call also flushes anything that arrived
 * earlier. Each value is cleared after one send attempt.
 */
package com.eltenix.push.unityplugin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.eltenix.core.logic.SDKClient;
import com.eltenix.core.utils.IOUtils;
import com.eltenix.core.utils.log.CoreLog;
import com.eltenix.push.ElteNixPushManager;
import com.eltenix.push.PushListener;
import com.eltenix.push.a_2;
import com.eltenix.push.logic.PushStorage;

import java.lang.reflect.Method;
import java.util.HashMap;

import org.json.JSONObject;

public class PushProxy {
	// ==== API step =======================================================================

	public static PushProxy connect(Intent intent) {
		CoreLog.d("ElteNix", "Intent: " + intent);
		try {
			Bundle bundle = intent.getExtras();
			// Without extras or without "_k", the saved bundle replaces the Intent; if nothing was
			// saved, the original Intent is used. loadExtras clears the saved bundle as it reads
			// it.
			if (bundle == null || bundle.get("_k") == null) {
				Bundle savedBundle = loadExtras(SDKClient.getInstance()
						.getContext());
				if (savedBundle != null) {
					intent = new Intent(Intent.ACTION_VIEW);
					intent.putExtras(savedBundle);
				}
			}

			ElteNixPushManager.init(intent);

		} catch (Exception e) {
			// Failures, including a null Intent, are only printed; a singleton is still created
			// and returned.
			e.printStackTrace();
		}

		if (instance == null) {
			instance = new PushProxy();
		}
		return instance;
	}

	public static boolean isUnity() {
		boolean result = false;
		try {
			Class.forName("com.unity3d.player.UnityPlayer");
			result = true;
		} catch (Exception e) {
		}
		return result;
	}

	// ==== instance =======================================================================

	public static final String SAVED_EXTRAS = "DTD_SAVED_EXTRAS";
	private static PushProxy instance;

	private PushProxy() {
		pushListener = new PushListener() {
			@Override
			public void onRegisteredForPushNotifications(String regId) {
				PushProxy.this.registrationId = regId;
				sendPendingRegistration();
			}

			@Override
			public void onFailedToRegisteredForPushNotifications(String error) {
				PushProxy.this.registrationError = error;
				sendPendingRegistrationError();
			}

			@Override
			public void onPushNotificationsReceived(
					HashMap<String, Object> data) {
				try {
					// Only one payload is held, so a second push arriving before a listener name
					// exists overwrites the first unsent one.
					pendingPushJson = new JSONObject(data).toString();
					sendPendingPush();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		a_2.a().a(pushListener);
	}

	private PushListener pushListener;

	private String registrationId;
	private String registrationError;
	private String pendingPushJson;
	private String listenerName;

	/**
	 * Flushes the registration id, then the error, then the push. A null name sends nothing and
	 * keeps every pending value.
	 */
	public void setListenerName(String listenerName) {
		this.listenerName = listenerName;
		sendPendingRegistration();
		sendPendingRegistrationError();
		sendPendingPush();
	}

	private void sendPendingPush() {
		if (pendingPushJson != null && listenerName != null) {
			sendUnityMessage("onPushNotificationsReceived", pendingPushJson);
			pendingPushJson = null;
		}
	}

	private void sendPendingRegistrationError() {
		if (registrationError != null && listenerName != null) {
			sendUnityMessage("onFailedToRegisteredForPushNotifications",
					registrationError);
			registrationError = null;
		}
	}

	private void sendPendingRegistration() {
		// An empty registration id is never forwarded and stays pending until it is replaced.
		if (registrationId != null && registrationId.length() > 0
				&& listenerName != null) {
			sendUnityMessage("onRegisteredForPushNotifications", registrationId);
			registrationId = null;
		}
	}

	/**
	 * Invokes the static UnitySendMessage(gameObject, method, message) by reflection, so Unity is
	 * not needed at compile time. If the class or method is missing, the exception is printed, and
	 * callers clear their pending value anyway.
	 */
	private void sendUnityMessage(String message, String data) {
		if (listenerName != null) {
			try {
				Class<?> cls = Class.forName("com.unity3d.player.UnityPlayer");
				Method method = cls.getMethod("UnitySendMessage", String.class,
						String.class, String.class);
				method.invoke(null, listenerName, message, data);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	// === extras saving ===================================================================

	public static void saveExtras(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		// Intents without extras leave storage untouched.
		if (bundle != null) {
			PushStorage storage = IOUtils.loadStorage(context,
					PushStorage.class, PushStorage.NAME, false);

			storage.setSavedBundle(bundle);
			IOUtils.saveStorage(context, storage, PushStorage.NAME, false);

			CoreLog.d("ElteNix", "Saved string: " + bundle.toString());
		}
	}

	public static Bundle loadExtras(Context context) {
		Bundle result = null;

		if (context != null) {
			PushStorage storage = IOUtils.loadStorage(context,
					PushStorage.class, PushStorage.NAME, false);

			result = storage.getSavedBundle();
			storage.clearSavedBundle();

			IOUtils.saveStorage(context, storage, PushStorage.NAME, false);
			CoreLog.d("ElteNix",
					"Loaded bundle: "
							+ (result == null ? "null" : result.toString()));
		}

		return result;
	}
}
