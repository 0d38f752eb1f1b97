package unnamed

/** The corner shape of a square button (ButtonShapes.square()). */
val SquareCornerShape = ButtonShapes.square()
