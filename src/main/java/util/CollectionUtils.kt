/*
 * Gives util code the name CollectionUtils for collections.CollectionUtils, unchanged.
 */
package util

typealias CollectionUtils = collections.CollectionUtils
