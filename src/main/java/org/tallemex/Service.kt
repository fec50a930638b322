/*
 * Holds a single integer code, 74, for signing out.
 */
package org.tallemex

class Service {
  companion object {
    const val SIGN_OUT = 74
  }
}
