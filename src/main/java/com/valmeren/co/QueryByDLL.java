package com.valmeren.co;

/**
 * A query answered by a DLL function of the backend.
 */
public interface QueryByDLL extends Query {

}
