/*
 * Kind of franchise business: a fitness club or a salon.
 */
package com.elsanor.mobifitnessdemo.api.models.settings;

public enum FranchiseType {
    FITNESS, SALON
}
