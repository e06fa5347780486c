package com.valmeren.services.directory;

import com.valmeren.services.log.Log;
import com.valmeren.services.runtime.BusProperties;

import java.lang.reflect.InvocationTargetException;

/**
 * Gives the directory service that the settings name: the class in
 * bus.services.directory.Directory (for example
 * com.valmeren.services.directory.file.FileDirectory), which reads its own settings such as
 * bus.services.directory.ServerURL and bus.services.directory.Root.
 */
public class DirectoryServiceProvider {

    public DirectoryServiceProvider() {
    }

    /**
     * Creates the directory service from the settings as they are at the time of the call.
     *
     * @throws DirectoryException if the class cannot be found or created, or the service cannot
     *   reach its directory
     */
    public Directory getDirectoryService() throws DirectoryException {
        String className = BusProperties.getProperty(BusProperties.DIRECTORY_SERVICE);
        if (className == null || className.trim().length() == 0)
            throw new DirectoryException("No directory service configured in " + BusProperties.DIRECTORY_SERVICE);
        className = className.trim();
        try {
            return (Directory) Class.forName(className).getConstructor(new Class[0]).newInstance(new Object[0]);
        } catch (ClassNotFoundException e) {
            throw new DirectoryException("Directory service " + className + " not found");
        } catch (InvocationTargetException e) {
            // the service itself could not start, for example its directory is not there
            if (e.getTargetException() instanceof DirectoryException)
                throw (DirectoryException) e.getTargetException();
            throw new DirectoryException("Cannot create directory service " + className + ": " + e.getTargetException());
        } catch (Exception e) {
            if ((Log.MASK & Log.DIRECTORY) == Log.DIRECTORY)
                Log.exception(e);
            throw new DirectoryException("Cannot create directory service " + className + ": " + e);
        }
    }
}
