/*
 * Chooses, per read, between a fresh provider answer and the per-key cached one.
 */
package com.elbebex.taichi.annotation;

/**
 * How a config read is answered. IMMEDIATE always asks the provider and refreshes the per-key
 * cache; CACHE answers from that cache once the key has been read.
 */
public enum TaiChiUpdateType {
    IMMEDIATE,
    CACHE
}
