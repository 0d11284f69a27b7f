/*
 * Starts the app's shared services when the process starts. It builds the settings-backed
 * repository, resolves the Realtime Database and Storage instances, and stores all three in
 * AppContainer's static fields. The database and storage fields are then read back, so their
 * assignments must come first; each read throws UninitializedPropertyAccessException while its
 * field is null. From the database it takes the /version_data node and its latestVersionCode
 * child, and from storage a reference to the versions folder. It hands these, with the application
 * scope and the IO dispatcher, to a new AppUpdateManager, and each configuration problem checked
 * here throws and stops start-up.
 */
package in.wybor.digisignfullscreenbrowser;

import android.app.Application;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import compat.CompatHelper;

import core.FirebaseApp;
import core.FirebaseOptions;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import com.google.firebase.database.DatabaseException;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.FirebaseDatabaseComponent;

import androidx.datastore.core.DataStore;

import dbutil.ParsedUrl;
import dbutil.UrlUtils;

import di.AppContainer;

import in.wybor.digisignfullscreenbrowser.data.app_update.AppUpdateManager;

import java.io.UnsupportedEncodingException;

import kotlin.jvm.internal.Intrinsics;

import kotlin.properties.ReadOnlyProperty;

import kotlin.reflect.KProperty;

import repository.MainRepository;

import settings.SettingsDataSource;

import text.StringHelper;

import util.Checks;

public final class MainApplication extends Application {
    @Override
    public final void onCreate() {
        super.onCreate();
        AppContainer.INSTANCE.getClass();
        ReadOnlyProperty dataStoreDelegate = AppContainer.dataStore$delegate;
        KProperty[] delegatedProperties = AppContainer.$$delegatedProperties;
        // The data store comes from AppContainer's first delegated property, read with this
        // application as the receiver, so index 0 has to stay that property's position.
        DataStore dataStore = (DataStore) dataStoreDelegate.getValue(this, delegatedProperties[0]);
        SettingsDataSource settingsDataSource = new SettingsDataSource(dataStore);
        // The same IO dispatcher goes to the repository here and to the update manager at the end.
        CoroutineDispatcher dispatcher = Dispatchers.getIO();
        AppContainer.repository = new MainRepository(this, settingsDataSource, dispatcher);

        // Resolve the Realtime Database URL, falling back to the project's default instance
        FirebaseApp databaseApp = FirebaseApp.getInstance();
        // Every read of options below is preceded by checkNotDeleted on the same app.
        databaseApp.checkNotDeleted();
        String databaseUrl = databaseApp.options.databaseUrl;
        // Only a null URL takes the fallback; an empty string skips it and is rejected inside the
        // lock.
        if (databaseUrl == null) {
            databaseApp.checkNotDeleted();
            // Without a URL or a project ID no address can be formed, so start-up fails here.
            if (databaseApp.options.projectId == null) {
                throw new DatabaseException("Failed to get FirebaseDatabase instance: Can't determine Firebase Database URL. Be sure to include a Project ID in your configuration.");
            }
            StringBuilder builder = new StringBuilder("https://");
            databaseApp.checkNotDeleted();
            databaseUrl = StringHelper.buildString(builder, databaseApp.options.projectId, "-default-rtdb.firebaseio.com");
        }
        FirebaseDatabase database;
        // Validation and instance lookup hold the FirebaseDatabase class lock, so they are
        // serialised with any other code locking that class.
        synchronized (FirebaseDatabase.class) {
            if (TextUtils.isEmpty(databaseUrl)) {
                throw new DatabaseException("Failed to get FirebaseDatabase instance: Specify DatabaseURL within FirebaseApp or from your getInstance() call.");
            }
            FirebaseDatabaseComponent component = (FirebaseDatabaseComponent) databaseApp.get(FirebaseDatabaseComponent.class);
            Checks.requireNonNull(component, "Firebase Database component is not present.");
            ParsedUrl parsedUrl = UrlUtils.parseUrl(databaseUrl);
            // Only a root URL is accepted; a URL carrying a path such as /displays throws with
            // that path in the message.
            if (!parsedUrl.path.isEmpty()) {
                String message = "Specified Database URL '" + databaseUrl
                        + "' is invalid. It should point to the root of a Firebase Database but it includes a path: "
                        + parsedUrl.path.toString();
                throw new DatabaseException(message);
            }
            database = component.get(parsedUrl.repoInfo);
        }
        AppContainer.firebaseDatabase = database;

        // Resolve the storage instance for the configured bucket
        FirebaseApp storageApp = FirebaseApp.getInstance();
        storageApp.checkNotDeleted();
        FirebaseOptions options = storageApp.options;
        String bucket = options.storageBucket;
        FirebaseStorage storage;
        // With no bucket configured, null is passed where the bucket URI would go.
        if (bucket == null) {
            storage = FirebaseStorage.a(storageApp, null);
        } else {
            try {
                storageApp.checkNotDeleted();
                storage = FirebaseStorage.a(storageApp, CompatHelper.toStorageUri("gs://" + options.storageBucket));
            } catch (UnsupportedEncodingException e) {
                Log.e("FirebaseStorage", "Unable to parse bucket:".concat(bucket), e);
                throw new IllegalArgumentException("The storage Uri could not be parsed.");
            }
        }
        AppContainer.firebaseStorage = storage;

        CoroutineScope scope = (CoroutineScope) AppContainer.applicationScope$delegate.getValue();
        FirebaseDatabase firebaseDatabase = AppContainer.firebaseDatabase;
        // These checks only trip if the assignments above are skipped or moved after this point.
        if (firebaseDatabase == null) {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseDatabase");
            throw null;
        }
        // Two references into the same node: the latestVersionCode leaf and its parent
        // /version_data.
        DatabaseReference latestVersionCodeRef = firebaseDatabase.getReference("/version_data/latestVersionCode");
        FirebaseDatabase firebaseDatabase2 = AppContainer.firebaseDatabase;
        if (firebaseDatabase2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseDatabase");
            throw null;
        }
        DatabaseReference versionDataRef = firebaseDatabase2.getReference("/version_data");
        FirebaseStorage firebaseStorage = AppContainer.firebaseStorage;
        if (firebaseStorage == null) {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseStorage");
            throw null;
        }

        // Build a reference to the "versions" folder in the storage bucket
        Checks.checkArgument("location must not be null or empty", !TextUtils.isEmpty("versions"));
        // The literal versions passes all these checks; lower-casing feeds only the URL-prefix
        // test, and the unlowered name is what gets appended.
        String location = "versions".toLowerCase();
        if (location.startsWith("gs://") || location.startsWith("https://") || location.startsWith("http://")) {
            throw new IllegalArgumentException("location should not be a full URL.");
        }
        String bucketName = firebaseStorage.d;
        // An empty bucket name throws IllegalStateException, so no versions reference can be built
        // without a configured bucket.
        if (TextUtils.isEmpty(bucketName)) {
            throw new IllegalStateException("FirebaseApp was not initialized with a bucket name.");
        }
        Uri rootUri = new Uri.Builder().scheme("gs").authority(bucketName).path("/").build();
        Checks.requireNonNull(rootUri, "uri must not be null");
        Checks.checkArgument("The supplied bucketname does not match the storage bucket of the current instance.",
                TextUtils.isEmpty(bucketName) || rootUri.getAuthority().equalsIgnoreCase(bucketName));
        Checks.checkArgument("childName cannot be null or empty", !TextUtils.isEmpty("versions"));
        String childPath = StorageReference.normalizeSlashes("versions");
        Uri.Builder uriBuilder = rootUri.buildUpon();
        String encodedPath;
        if (TextUtils.isEmpty(childPath)) {
            encodedPath = "";
        } else {
            // Encoding turns slashes into %2F and the replace restores them, so nested names stay
            // separate path segments: a/b c becomes a%2Fb%20c, then a/b%20c, while versions passes
            // unchanged.
            String encoded = Uri.encode(childPath);
            Checks.checkNotNull(encoded);
            encodedPath = encoded.replace("%2F", "/");
        }
        Uri versionsUri = uriBuilder.appendEncodedPath(encodedPath).build();
        StorageReference versionsRef = new StorageReference(versionsUri, firebaseStorage);
        AppContainer.appUpdateManager = new AppUpdateManager(this, scope, latestVersionCodeRef, versionDataRef, versionsRef, dispatcher);
    }
}
