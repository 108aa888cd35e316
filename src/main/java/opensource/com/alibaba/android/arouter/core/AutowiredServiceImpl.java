/*
 * Fills an object's fields by running helper classes named after each class in its hierarchy plus
 * "$$ARouter$$Autowired". init must run before autowire, because it creates the cache and the
 * failure list that loadSyringe reads. Helpers are built by reflection and kept in an LRU cache of
 * 50 entries. Class names whose helper cannot be loaded are recorded, so they are not tried again.
 */
package opensource.com.alibaba.android.arouter.core;

import android.content.Context;
import android.util.LruCache;

import java.util.ArrayList;
import java.util.List;

import opensource.com.alibaba.android.arouter.facade.annotation.Route;
import opensource.com.alibaba.android.arouter.facade.service.AutowiredService;
import opensource.com.alibaba.android.arouter.facade.template.ISyringe;

/**
 * Autowired service impl
 */
@Route(path = "/arouter/service/autowired")
public class AutowiredServiceImpl implements AutowiredService {
    /**
     * Maps class names to helper instances. It is null until init runs.
     */
    private LruCache<String, ISyringe> syringeCache;
    private List<String> failedClasses;

    @Override
    public void init(Context context) {
        syringeCache = new LruCache<String, ISyringe>(50);
        failedClasses = new ArrayList<String>();
    }

    @Override
    public void autowire(Object instance) {
        autowireHierarchy(instance, null);
    }

    private void autowireHierarchy(Object instance, Class<?> target) {
        if (target == null) {
            // The first call starts from the object's runtime class.
            target = instance.getClass();
        }

        final ISyringe syringe = loadSyringe(target);
        if (null != syringe) {
            syringe.inject(instance);
        }

        final Class<?> superClass = target.getSuperclass();
        // The walk stops at a null superclass or at any name starting with "android", which covers
        // android. and androidx. packages. For example, with MyActivity extends BaseActivity
        // extends an androidx activity, only MyActivity and BaseActivity are checked.
        if (superClass != null && !superClass.getName().startsWith("android")) {
            autowireHierarchy(instance, superClass);
        }
    }

    private ISyringe loadSyringe(Class<?> clazz) {
        ISyringe syringe = null;

        try {
            String className = clazz.getName();
            // Names already recorded as failed skip both the cache and reflection, so they return
            // null.
            if (!failedClasses.contains(className)) {
                syringe = syringeCache.get(className);
                if (null == syringe) { // No cache.
                    Class<?> syringeClz = Class.forName(clazz.getName() + "$$ARouter$$Autowired");
                    // The helper must have a public no-argument constructor; otherwise the call
                    // throws and the name is recorded as failed.
                    syringe = (ISyringe) syringeClz.getConstructor().newInstance();
                }

                // put also runs on a cache hit, which marks the entry as most recently used.
                syringeCache.put(className, syringe);
            }

        } catch (Exception ignored) {
            // Any exception records the name, including a missing helper class or a failed cast. A
            // name is recorded at most once, because recorded names never reach the try body
            // again.
            failedClasses.add(clazz.getName());
        }

        return syringe;
    }
}
