package com.valmeren.co;

/**
 * A constructor whose answer is a set of tuples that can be fetched in buffers.
 */
public interface Query extends Constructor {

}
