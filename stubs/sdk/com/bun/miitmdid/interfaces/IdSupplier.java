/*
 * Stand-in for the MSA OAID SDK (com.bun.miitmdid): no registry here serves it.
 */
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    boolean isSupported();

    String getOAID();
}
