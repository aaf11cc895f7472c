/*
 * Empty marker interface whose class name supplies the shared log tag.
 */
package io.galnovio.dataprovider.common.request

interface GalnovioRepoCommon {}
