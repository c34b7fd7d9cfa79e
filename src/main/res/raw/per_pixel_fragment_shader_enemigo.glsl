// The texture tinted by u_ColorVec: red when hit, blue when frozen, and its alpha fades the
// boss warning.
precision mediump float;

uniform sampler2D u_Texture;
uniform vec4 u_ColorVec;

varying vec3 v_Normal;
varying vec2 v_TexCoordinate;

void main()
{
	float luz = 0.4 + 0.6 * abs(normalize(v_Normal).z);
	vec4 color = texture2D(u_Texture, v_TexCoordinate) * u_ColorVec;
	gl_FragColor = vec4(color.rgb * luz, color.a);
}
