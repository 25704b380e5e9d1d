package com.prirara.gre.entity;

/**
 * Declares an empty type with no fields or methods.
 */
public class OffLineBean {
}
