package org.tallemex.ui.main.places

import android.os.Bundle

fun Bundle?.getQualifier(): String = this?.getString("vmScope") ?: "default"
