/*
 * Adds boolean shortcuts that compare download policy and connection type enums against single
 * constants, so callers test connectivity conditions without naming the constants.
 */
@file:JvmName("UnitSystemKt")

package org.tallemex.ui.main.fragments

fun DownloadPolicyOption.isWIFI(): Boolean = this == DownloadPolicyOption.WIFI

fun DownloadPolicyOption.isAlways(): Boolean = this == DownloadPolicyOption.ALWAYS

fun ConnectionType.isWIFI(): Boolean = this == ConnectionType.WIFI

fun ConnectionType.isMobileData(): Boolean = this == ConnectionType.MOBILE_DATA

fun ConnectionType.noInternetAccess(): Boolean = this == ConnectionType.NO_CONNECTION
