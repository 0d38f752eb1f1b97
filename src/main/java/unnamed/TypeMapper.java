/*
 * Small factory and adapter class. It wraps a Class in descriptor objects, passes reflective calls
 * and projections through under their interface types, and derives a readable name for a function
 * object from its first generic interface.
 */
package unnamed;

public class TypeMapper {
    public NamedClassDescriptor createNamedClassDescriptor(Class type, String functionSignature) {
        return new NamedClassDescriptorImpl(type, functionSignature);
    }

    public ClassDescriptor createClassDescriptor(Class type) {
        return new ClassDescriptorImpl(type);
    }

    public CallableType asCallable(BaseReflectiveCall call) {
        return call;
    }

    public ProjectionType asProjection(TypeProjection projection) {
        return projection;
    }

    public String getTypeName(FunctionBase listener) {
        // Takes the toString of the class's first generic interface, which must exist, and strips
        // the 21-character kotlin.jvm.functions. prefix. For example,
        // kotlin.jvm.functions.Function1<A, B> becomes Function1<A, B>, while a name without that
        // prefix is returned unchanged.
        String genericInterfaces = listener.getClass().getGenericInterfaces()[0].toString();
        // 去掉 "kotlin.jvm.functions." 前缀（21个字符）
        if (genericInterfaces.startsWith("kotlin.jvm.functions.")) {
            genericInterfaces = genericInterfaces.substring(21);
        }
        return genericInterfaces;
    }

    public String getTypeNameOf(LambdaFunction listener) {
        return getTypeName(listener);
    }
}
