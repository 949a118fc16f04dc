package jvm;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

/** kotlin.jvm.JvmClassMappingKt under the name the readable Java gives it. */
public final class ClassMapping {
    private ClassMapping() {
    }

    /** getJavaClass. */
    public static <T> Class<T> javaClass(KClass<T> kClass) {
        return JvmClassMappingKt.getJavaClass(kClass);
    }
}
