/*
 * Empty marker class that carries the data binding build-info annotation and has no members.
 */
package com.lorvarex.mango;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingTriggerClass {
}
