package com.galnovio.dataprovider.data.request;

import io.galnovio.dataprovider.common.request.GalnovioBaseRequest;

/**
 * Asks the back-end whether the installed version of the app is still accepted.
 */
public class CheckVersionRequest extends GalnovioBaseRequest {
}
