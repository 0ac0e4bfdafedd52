/*
 * An empty class implementing the member-less ComponentProvider.
 */
package com.elsanor.mobifitnessdemo.ui.common

class ComponentProviderImpl : ComponentProvider
