/*
 * Appends an identity label for an object: its class name, an opening brace and its identity hash
 * in hex, or null for a null object. The brace is left open for the caller to continue.
 */
package com.alipay.deviceid.module.support;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public class ObjectStrings {
  
  private ObjectStrings() {}
  
  public static void appendObjectSummary(final Object obj, final StringBuilder builder) {
    if (obj == null) {
      builder.append("null");
    } else {
      String name = obj.getClass().getSimpleName();
      
      if (name.length() <= 0) {
        name = obj.getClass().getName();
        
        // Anonymous classes have an empty simple name, so getName is used instead. A name such as
        // com.x.Outer$1 is then cut after the last dot to Outer$1.
        final int endPkg = name.lastIndexOf('.');
        if (endPkg > 0) {
          name = name.substring(endPkg + 1);
        }
      }
      
      builder.append(name);
      builder.append('{');
      builder.append(Integer.toHexString(System.identityHashCode(obj)));
    }
  }
}
