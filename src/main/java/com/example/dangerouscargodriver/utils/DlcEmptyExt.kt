/*
 * Extension forms that delegate to the top-level dlcIsNotEmpty and dlcIsEmpty checks.
 */
package com.example.dangerouscargodriver.utils

fun Any?.dlcIsNotEmpty(): Boolean = dlcIsNotEmpty(this)

fun Any?.dlcIsEmpty(): Boolean = dlcIsEmpty(this)
