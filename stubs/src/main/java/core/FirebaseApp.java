package core;

import android.app.ActivityThread;
import android.content.Context;

import com.google.firebase.database.FirebaseDatabaseComponent;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in (stubs/) for Firebase's app object: the options read from the app's resources and the
 * components that use them, made on first use from the process's Application.
 */
public final class FirebaseApp {
    private static FirebaseApp instance;
    public final FirebaseOptions options;
    private final Map<Class<?>, Object> components = new HashMap<>();

    private FirebaseApp(Context context) {
        this.options = new FirebaseOptions(context);
        this.components.put(FirebaseDatabaseComponent.class, new FirebaseDatabaseComponent());
    }

    public static synchronized FirebaseApp getInstance() {
        if (instance == null) {
            instance = new FirebaseApp(ActivityThread.currentApplication());
        }
        return instance;
    }

    /** The stand-in's app is never deleted, so there is nothing to refuse. */
    public void checkNotDeleted() {
    }

    public <T> T get(Class<T> type) {
        return type.cast(this.components.get(type));
    }
}
