/*
 * Holds one map in field a: every int constructor case assigns a new HashMap, while the
 * no-argument constructor leaves it null.
 */
package com.bumptech.glide;

import java.util.HashMap;

public final class g_2 {
    public HashMap a;

    public g_2(int i) {
        switch (i) {
            case 1:
                this.a = new HashMap();
                new HashMap();
                break;
            case 2:
                this.a = new HashMap();
                break;
            default:
                this.a = new HashMap();
                break;
        }
    }

    public g_2() {
    }
}
