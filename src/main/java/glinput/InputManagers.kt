package glinput

import glfilter.GLFilterData
import gluniform.ShaderProgram

/** The shader program (input manager) for a filter's shaders and inputs. */
fun createInputManager(filterData: GLFilterData): ShaderProgram = ShaderProgram(filterData)
