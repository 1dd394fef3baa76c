/*
 * Binder IInterface with a single call, g1, that takes a List.
 */
package com.google.android.gms.internal.ads;

import android.os.IInterface;

import java.util.List;

public interface ll extends IInterface {
    void g1(List list);
}
