// Vertex shader of the round's main, magic and fog programs. u_TextureVec shifts the texture
// coordinates: it picks a cell of a sprite sheet or scrolls a repeating texture (0,0 by default).
uniform mat4 u_MVPMatrix;
uniform mat4 u_MVMatrix;
uniform vec2 u_TextureVec;

attribute vec4 a_Position;
attribute vec3 a_Normal;
attribute vec2 a_TexCoordinate;

varying vec3 v_Normal;
varying vec2 v_TexCoordinate;

void main()
{
	// The normal in eye space; the light comes from the viewer.
	v_Normal = vec3(u_MVMatrix * vec4(a_Normal, 0.0));
	v_TexCoordinate = a_TexCoordinate + u_TextureVec;
	gl_Position = u_MVPMatrix * a_Position;
}
