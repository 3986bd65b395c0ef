package com.heytap.store.homemodule.data.protobuf

/** The answer of a subscribe operation is the store's Operation message (its meta). */
typealias Operation = com.oppo.store.protobuf.Operation
