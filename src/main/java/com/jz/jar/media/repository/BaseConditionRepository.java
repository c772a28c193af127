/*
 * Marker interface with a type parameter and no declared methods.
 */
package com.jz.jar.media.repository;

public interface BaseConditionRepository<T> {
}
