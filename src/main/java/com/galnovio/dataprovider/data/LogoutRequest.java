package com.galnovio.dataprovider.data;

import com.galnovio.dataprovider.data.request.AuthenticatedRequest;

/**
 * Class to do a logout <br/>
 * Sub class of {@link com.galnovio.dataprovider.data.request.AuthenticatedRequest}
 */
public class LogoutRequest extends AuthenticatedRequest {

}
