package com.garrarix.b3.domain;

import java.util.Enumeration;

/**
 * A domain: the business objects (BOIs) that a domain file describes.
 */
public interface IDomain {

    /**
     * @param name the name of a business object
     * @return its descriptor, or null when the domain has no business object of that name
     */
    IBoiDescriptor getBoi(String name);

    /**
     * @return the IBoiDescriptors of all business objects, in the order of the domain file
     */
    Enumeration getBois();
}
