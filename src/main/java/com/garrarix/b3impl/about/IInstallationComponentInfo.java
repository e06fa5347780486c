package com.garrarix.b3impl.about;

/**
 * Version and build details of one installed component. Implementations are loaded by class name
 * (see com.valmeren.version.IProductNameConstants) and need a public no-argument constructor.
 * A detail that was not filled in at build time is returned as null.
 */
public interface IInstallationComponentInfo
{
    public String getComponentName();

    /**
     * @return String in format : majorver.minorver
     */
    public String getVersion();

    public String getPatchLevel();

    public String getBuildNumber();

    public String getBuildGuid();

    /**
     * @return date in string, format is "HH:mm:ss dd-MM-yyyy Z"
     */
    public String getBuildDateString();

    /**
     * @return the configuration the source files were checked out with
     */
    public String getSourceControlConfiguration();

    public String getCopyrightMessage();
}
