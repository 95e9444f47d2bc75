package com.telravio.privacy.event

/** A frequent place was cleared: [addressType] 5 place 1, 7 place 2. */
class DeleteAddressEvent(val addressType: Int)
