/*
 * Lifecycle states of a domain object; Basket checks Created and Loaded.
 */
package com.lorvarex.nosql;

public enum DomainStatus {
    Loading,
    Loaded,
    Created,
    Edited,
    Deleted;
}
