/*
 * Stand-in for the MSA OAID SDK (com.bun.miitmdid): no registry here serves it.
 */
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
