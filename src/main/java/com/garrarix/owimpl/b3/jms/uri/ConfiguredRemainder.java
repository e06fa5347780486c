package com.garrarix.owimpl.b3.jms.uri;

/**
 * The remainder of a jms uri as configured on a connection point in the directory.
 */
public class ConfiguredRemainder extends AbstractRemainder {

    /**
     * @param strict true when read with the strict grammar (minor version 0)
     */
    public ConfiguredRemainder(GetSection getSection, PutSection putSection, boolean strict) {
        super(getSection, putSection, strict);
    }
}
