/*
 * An empty interface that declares no members.
 */
package com.elsanor.mobifitnessdemo.ui.common

interface ComponentProvider
