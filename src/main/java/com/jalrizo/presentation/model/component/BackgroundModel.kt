/*
 * Holds a background type and uri; neither has a default, so both are required.
 */
package com.jalrizo.presentation.model.component

import pb.b_2

data class BackgroundModel(
    var type: String,
    @b_2("uri")
    var uri: String
)
