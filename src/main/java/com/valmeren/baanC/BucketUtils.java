package com.valmeren.baanC;

import com.garrarix.baanvm.IBaanVM;
import com.garrarix.baanvm.IBucket;
import com.valmeren.services.log.Log;

/**
 *  Class to centralize Bucket creation. Other classes can ask for a bucket through this "factory". 
 */
public class BucketUtils
{
    // Result tags used for the created buckets
    static final String POS_RESULT_TAG = "Ok";
    /**
     * Tag of buckets from newError; POS_RESULT_TAG is used by newMessage.
     */
    static final String NEG_RESULT_TAG = "Failed";

    /**
     * Cached interface shared by every caller in the process.
     */
    private static IBaanVM s_iBaanVm = null;
    private static boolean s_initialized = false;

    /**
     * Set up an interface with BaanERP B3VM.
     * One-time call is enough, interface will be saved in a static variable that will be re-used in subsequent calls.
     * Interface should be used centrally from inside this class.
     *
     * @throws BaanVMNotInstalledException Exception that is raised when it is not possible to access the BaanVM interface
     *
     * @return the interface for the Baanvm
     */
    public static IBaanVM getBaanVMInterface() throws BaanVMNotInstalledException
    {
        // Only the first successful call loads the implementation; later calls return the cached
        // one.
        if (s_iBaanVm != null)
        {
            return s_iBaanVm;
        }

        try
        {
            // Loaded by name, so the JVMI classes are needed only at runtime; each load failure
            // becomes BaanVMNotInstalledException.
            Class BaanVMClass = Class.forName("com.garrarix.baanvm.BaanVMImpl");

            s_iBaanVm = (IBaanVM) BaanVMClass.newInstance();
        }
        catch (ClassNotFoundException e) // if this exception occurs, then JVMI is not installed
        {
            if ((com.valmeren.services.log.Log.MASK & com.valmeren.services.log.Log.BAAN4GL) == com.valmeren.services.log.Log.BAAN4GL)com.valmeren.services.log
            .Log.message(  
                "ClassNotFoundException: Unable to locate IBaanVM interface implementation. Make sure JVMI for BaanERP is installed!" );
            throw new BaanVMNotInstalledException( 
                "Unable to locate IBaanVM interface (class not found). Make sure JVMI for BaanERP is installed!" );
        }
        catch (IllegalAccessException e) // if this exception occurs, then JVMI is not installed
        {
            if ((com.valmeren.services.log.Log.MASK & com.valmeren.services.log.Log.BAAN4GL) == com.valmeren.services.log.Log.BAAN4GL)com.valmeren.services.log.Log.message(  
                "IllegalAccessException: Unable to locate IBaanVM interface implementation. Make sure JVMI for BaanERP is installed!" );
            throw new BaanVMNotInstalledException( 
                "Unable to locate IBaanVM interface (illegal access). Make sure JVMI for BaanERP is installed!" );
        }
        catch (InstantiationException e) // if this exception occurs, then JVMI is not installed
        {
            if ((com.valmeren.services.log.Log.MASK & com.valmeren.services.log.Log.BAAN4GL) == com.valmeren.services.log.Log.BAAN4GL)com.valmeren.services.log.Log.message(  
                "InstantiationException: Instantiation of IBaanVM interface failed. Make sure JVMI for BaanERP is installed!" );
            throw new BaanVMNotInstalledException( 
                "Unable to instantiate IBaanVM interface. Make sure JVMI for BaanERP is installed!" );
        }

        return s_iBaanVm;
    }

    /**
     * Initialize the BaanVM interface if this has not been done yet.
     */
    public static synchronized void initialize()
    {
        // Retries while the interface is still null, so a JVMI that becomes available later is
        // picked up.
        if (!s_initialized || s_iBaanVm == null)
        {
            try
            {
                s_iBaanVm = getBaanVMInterface();
            }
            catch (BaanVMNotInstalledException bvme)
            {
                if ((com.valmeren.services.log.Log.MASK & com.valmeren.services.log.Log.BAAN4GL) == com.valmeren.services.log.Log.BAAN4GL)com.valmeren.services.log.Log.message(  
                    "BucketUtils.initialize: Failed to initialize IBaanVM: " + bvme.getMessage() );
                // No bucket can be made or sent without it; the next call tries again
                throw new IllegalStateException(bvme.getMessage());
            }

            s_initialized = true;
        }
    }

    /**
     * Create a bucket with the given tag.
     *
     * @param msg the msg
     * @param tag the tag
     *
     * @return the new bucket
     */
    public static IBucket newBucket(String msg, String tag)
    {
        // Every factory and send method runs initialize first, which throws when there is no
        // BaanVM interface.
        initialize();

        IBucket b = s_iBaanVm.createBucket(msg, tag);

        return b;
    }

    /**
     * Create a bucket tagged as failed.
     *
     * @param msg the msg
     *
     * @return the new bucket
     */
    public static IBucket newError(String msg)
    {
        initialize();

        IBucket b = s_iBaanVm.createBucket(msg, NEG_RESULT_TAG);

        return b;
    }

    /**
     * Create a bucket tagged as ok.
     *
     * @param msg the msg
     *
     * @return the new bucket
     */
    public static IBucket newMessage(String msg)
    {
        initialize();

        IBucket b = s_iBaanVm.createBucket(msg, POS_RESULT_TAG);

        return b;
    }

    /**
     * Create a bucket tagged as ok.
     *
     * @param msg the msg
     *
     * @return the new bucket
     */
    public static IBucket newMessage(byte[] msg)
    {
        initialize();

        IBucket b = s_iBaanVm.createBucket(msg, POS_RESULT_TAG);

        return b;
    }

    /**
     * Put a bucket on a queue.
     *
     * @param to the to
     * @param bucket the bucket
     */
    public static void send(int to, IBucket bucket)
    {
        initialize();

        int rc = 0;

        // A negative return code means the put failed; it is logged and reported to the caller as
        // an unchecked exception.
        rc = s_iBaanVm.putBucket(to, bucket);

        if (rc < 0)
        {
            if ((com.valmeren.services.log.Log.MASK & com.valmeren.services.log.Log.BAAN4GL) == com.valmeren.services.log.Log.BAAN4GL)com.valmeren.services.log.Log.message("Failed to put bucket: " + rc);
            // The bucket bytes are decoded with the platform default charset for the log line.
            if ((com.valmeren.services.log.Log.MASK & com.valmeren.services.log.Log.BAAN4GL) == com.valmeren.services.log.Log.BAAN4GL)com.valmeren.services.log.Log.message("Bucket was: " + new String(bucket.getBucket()));
            throw new IllegalStateException("Failed to put bucket: " + rc);
        }
    }
}
