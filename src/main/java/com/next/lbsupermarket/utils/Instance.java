/*
 * Holds one Gson instance shared by its callers.
 */
package com.next.lbsupermarket.utils;

import com.google.gson.Gson;

public class Instance {

    public static Gson gson = new Gson();
}
