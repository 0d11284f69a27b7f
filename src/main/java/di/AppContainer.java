/*
 * Static holders shared across the process: the settings DataStore delegate, an application
 * coroutine scope, and fields set at start-up.
 */
package di;

import androidx.datastore.preferences.PreferenceDataStoreDelegateKt;

import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.storage.FirebaseStorage;

import in.wybor.digisignfullscreenbrowser.data.app_update.AppUpdateManager;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import repository.MainRepository;

/** The process-wide objects, filled by MainApplication.onCreate. */
public final class AppContainer {
    public static final AppContainer INSTANCE = new AppContainer();
    /**
     * The property reference that the dataStore delegate is read with; its signature shows that
     * dataStore is an extension on Context yielding a DataStore.
     */
    public static final KProperty[] $$delegatedProperties = {
            Reflection.property1(new PropertyReference1Impl(AppContainer.class, "dataStore",
                    "getDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 0))
    };
    /** The settings DataStore, one per process, in the file "settings". */
    public static final ReadOnlyProperty dataStore$delegate = PreferenceDataStoreDelegateKt.preferencesDataStore("settings", null,
            context -> CollectionsKt.emptyList(), CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(SupervisorKt.SupervisorJob(null))));
    /**
     * MainViewModel copies this field and appUpdateManager when it is constructed, so both must be
     * set before any view model is built.
     */
    public static MainRepository repository;
    public static FirebaseDatabase firebaseDatabase;
    public static FirebaseStorage firebaseStorage;
    /**
     * Built on first access. The SupervisorJob keeps one failed child from cancelling the others,
     * and with no dispatcher given, launches run on Dispatchers.Default.
     */
    public static final Lazy applicationScope$delegate = LazyKt.lazy(() -> CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null)));
    public static AppUpdateManager appUpdateManager;
}
