/*
 * Discovers and creates app startup components. discoverComponents reads the manifest metadata of
 * InitializationProvider, registerFromMetadata keeps the keys that name Initializer classes, and
 * initialize creates each one depth-first after its declared dependencies. Created values are
 * cached in instances, so each component is built at most once. The set passed through a creation
 * chain detects cycles. resolve, and get through it, lazily create a component that is not yet
 * cached, holding the shared lock while it does so.
 */
package app.startup;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.startup.InitializationProvider;
import androidx.startup.Initializer;
import androidx.startup.StartupException;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.tracing.Trace;

/**
 * Process-wide registry. It finds Initializer components named in InitializationProvider's manifest
 * metadata, creates each one once and caches the result, including null.
 */
public final class AppInitializer {
   /**
    * Guards creation of the singleton and every resolve call.
    */
   public static final Object lock = new Object();
   /**
    * Volatile so that the unlocked first check in getInstance sees a fully constructed object.
    */
   public static volatile AppInitializer instance;
   public final Context context;
   public final Set discovered;
   public final Map instances;

   public AppInitializer(Context context) {
      // The application context is kept so that the singleton never holds on to an Activity passed
      // in.
      this.context = context.getApplicationContext();
      // Only classes named in metadata; components created as dependencies or through get are not
      // added.
      this.discovered = new HashSet();
      this.instances = new HashMap();
   }

   public static AppInitializer getInstance(Context context) {
      // Double-checked: the lock is taken only while no instance exists yet, and the check is
      // repeated inside it.
      if (instance == null) {
         synchronized(lock) {
            if (instance == null) {
               instance = new AppInitializer(context);
            }
         }
      }

      return instance;
   }

   public void discoverComponents() {
      try {
         // Paired with the endSection in finally, so the section closes even when the lookup
         // throws.
         Trace.beginSection("Startup");
         ComponentName componentName = new ComponentName(this.context.getPackageName(), InitializationProvider.class.getName());
         PackageManager packageManager = this.context.getPackageManager();
         // Without GET_META_DATA, metaData is null.
         Bundle metadata = packageManager.getProviderInfo(componentName, PackageManager.GET_META_DATA).metaData;
         this.registerFromMetadata(metadata);
      } catch (PackageManager.NameNotFoundException e) {
         throw new StartupException(e);
      } finally {
         Trace.endSection();
      }

   }

   /**
    * A key counts only when its value equals the string resource; other keys are ignored. Classes
    * that are not Initializers are skipped silently. A null bundle discovers and initializes nothing.
    */
   public void registerFromMetadata(Bundle metadata) {
      // Expected value of a qualifying metadata entry, taken from a string resource.
      String metadataValue = this.context.getString(StartupResources.metadataKeyResId);

      if (metadata != null) {
         try {
            for(String key : metadata.keySet()) {
               if (metadataValue.equals(metadata.getString(key, null))) {
                  // An unknown class name ends in the catch below and becomes a StartupException.
                  Class component = Class.forName(key);
                  if (Initializer.class.isAssignableFrom(component)) {
                     this.discovered.add(component);
                  }
               }
            }

            // One chain set serves the whole loop; each successful initialize removes its own
            // entry, so the set is empty again between top-level components.
            HashSet initializing = new HashSet();

            // HashSet order is unspecified, so any ordering between components has to come from
            // their dependencies() lists.
            for(Class component : (Set<Class>)this.discovered) {
               this.initialize(component, initializing);
            }
         } catch (ClassNotFoundException e) {
            throw new StartupException(e);
         }
      }

   }

   public Object resolve(Class component) {
      Object result;
      synchronized(lock) {
         result = this.instances.get(component);
         // A cached null also looks missing here; initialize then sees containsKey true and
         // returns the cached null without creating the component again.
         if (result == null) {
            result = this.initialize(component, new HashSet());
         }
      }

      return result;
   }

   /**
    * initializing holds the components currently being built along this call chain. Example: if A
    * depends on B and B depends on A, initialize(A) adds A, recurses into B and adds it, then
    * meets A again and throws IllegalStateException, which reaches the caller wrapped in
    * StartupException.
    */
   public final Object initialize(Class component, Set initializing) {
      boolean isTracingEnabled = Trace.isEnabled();

      Object instance;
      try {
         if (isTracingEnabled) {
            Trace.beginSection(component.getSimpleName());
         }

         if (initializing.contains(component)) {
            String message = String.format("Cannot initialize %s. Cycle detected.", component.getName());
            throw new IllegalStateException(message);
         }

         // Both finished components and those cached as null skip creation and fall through to the
         // map lookup.
         if (!this.instances.containsKey(component)) {
            initializing.add(component);

            try {
               // Needs a no-argument constructor. Its absence, like any failure below, reaches the
               // caller as StartupException.
               Initializer initializer = (Initializer)component.getDeclaredConstructor().newInstance();
               List dependencies = initializer.dependencies();
               if (!dependencies.isEmpty()) {

                  for(Class clazz : (List<Class>)dependencies) {
                     // Dependencies that are already cached are not visited again.
                     if (!this.instances.containsKey(clazz)) {
                        this.initialize(clazz, initializing);
                     }
                  }
               }

               Object current = initializer.create(this.context);
               // The component leaves the chain only after create succeeds. The cached value, even
               // null, makes containsKey skip it next time.
               initializing.remove(component);
               this.instances.put(component, current);
               return current;
            } catch (Throwable failure) {
               throw new StartupException(failure);
            }
         }

         instance = this.instances.get(component);
      } finally {
         Trace.endSection();
      }

      return instance;
   }

   public Object get(Class component) {
      return this.resolve(component);
   }

   /**
    * Reports discovery through metadata only, not whether the component has been created.
    */
   public boolean isRegistered(Class component) {
      return this.discovered.contains(component);
   }
}
