package com.garrarix.b3.boi1.metadata;

/**
 * Builds the metadata that the static retrieveMetadata methods of the generated managers and
 * business objects return. A description argument is null, a String or a String[].
 * <p>
 * A business object type is given by its fully qualified class name; its metadata is looked up
 * (through MetadataUtil) only when first asked for, so types may refer to each other.
 */
public interface IMetadataFactory {

    public IPrimalObjectMetadata createPrimalObjectMetadata(String javaType, String xmlDataType, Object description);

    public IIteratorMetadata createIteratorMetadata(String businessObjectClassName, Object description);

    public IParameterMetadata createParameterMetadata(int scope, String name, IObjectMetadata type, Object description);

    public IParameterMetadata createParameterMetadata(int scope, String name, String businessObjectClassName, Object description);

    /**
     * @param returnType null for a method that returns nothing
     */
    public IMethodMetadata createMethodMetadata(String name, IParameterMetadata[] parameters,
            IParameterMetadata returnType, IMethodAdapter adapter, Object description);

    public IManagerMetadata createManagerMetadata(String managerClassName, IMethodMetadata[] methods,
            String[] managedClassNames, Object description);

    public IBusinessObjectMetadata createBusinessObjectMetadata(String className, String xmlDataType,
            IMethodMetadata[] methods, IMemberMetadata[] members, Object description, boolean readOnly);

    /**
     * @param cardinalityMax 1 for a single value, -1 for any number
     */
    public IPrimalMemberMetadata createPrimalMemberMetadata(String name, IPrimalObjectMetadata type,
            int cardinalityMin, int cardinalityMax, IPrimalMemberAccessor accessor, Object description,
            boolean readOnly, boolean attribute);

    public IMemberMetadata createMemberMetadata(String name, String businessObjectClassName,
            int cardinalityMin, int cardinalityMax, IMemberAccessor accessor, Object description,
            boolean readOnly);
}
