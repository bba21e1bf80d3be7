package com.braneren.rrmj.society.common.base;

/**
 * Base class of the plain data models.
 */
public class BaseModel {
}
